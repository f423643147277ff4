/*
 * Lets videosink code name app.video.VideoEventListener without importing that package.
 */
package videosink

typealias VideoEventListener = app.video.VideoEventListener
