package app.firebase

/** One named app instance; getInstance returns the same instance for the same name. */
class AppRegistry private constructor(val name: String) {

    companion object {
        private val instances = HashMap<String, AppRegistry>()

        @JvmStatic
        fun getInstance(name: String): AppRegistry =
            synchronized(instances) { instances.getOrPut(name) { AppRegistry(name) } }
    }
}
