/*
 * Gives app.image.EncodedImage a shorter name inside the image package.
 */
package image

typealias EncodedImageRef = app.image.EncodedImage
