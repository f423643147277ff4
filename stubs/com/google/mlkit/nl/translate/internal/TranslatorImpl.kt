// Stand-in for ML Kit translation: the translator's options (c) and model registry provider (d).
package com.google.mlkit.nl.translate.internal

import com.google.firebase.inject.Provider
import com.google.mlkit.nl.translate.TranslatorOptions

class TranslatorImpl(@JvmField val c: TranslatorOptions, @JvmField val d: Provider<Any?>)
