// Stand-in for ML Kit translation: only the members this app calls.
package com.google.mlkit.nl.translate

class TranslatorOptions(val sourceLanguage: String, val targetLanguage: String)
