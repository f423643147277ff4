// Stand-in for React Native's ChoreographerProvider: a type only.
package com.facebook.react.internal

interface ChoreographerProvider
