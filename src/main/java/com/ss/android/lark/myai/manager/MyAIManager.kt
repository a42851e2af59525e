package com.ss.android.lark.myai.manager

/** The My AI module as other modules see it: the AI chatter's info, when the module is installed. */
class MyAIManager private constructor() {
    /** The AI chatter's info: its name. */
    class ChatterInfo(val name: String?)

    /** The latest chatter info, as latestChatterInfo() gives it. */
    fun interface ChatterInfoFlow {
        fun latestChatterInfo(): ChatterInfo?
    }

    /** The My AI module. */
    interface MyAIModule {
        fun chatterInfoFlow(): ChatterInfoFlow?
    }

    @Volatile
    private var module: MyAIModule? = null

    fun getMyAIModule(): MyAIModule? = module

    fun setMyAIModule(module: MyAIModule?) {
        this.module = module
    }

    companion object {
        private val INSTANCE = MyAIManager()

        @JvmStatic
        fun getInstance(): MyAIManager = INSTANCE
    }
}
