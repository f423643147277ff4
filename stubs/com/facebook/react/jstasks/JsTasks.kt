// Stand-in for React Native's headless JS tasks (no JS runs here): only the members this app calls.
package com.facebook.react.jstasks

class HeadlessJsTaskConfig

class HeadlessJsTaskContext {
  companion object {
    @JvmStatic fun b(context: HeadlessJsTaskContext, config: HeadlessJsTaskConfig, taskId: Int) {}
  }
}
