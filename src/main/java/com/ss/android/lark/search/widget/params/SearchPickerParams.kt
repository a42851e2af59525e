/*
 * Options for a picker's search. Each is readable from outside but changed only through the
 * function of the same name, which returns the instance so calls chain. Only showTitleBar starts
 * true, so a fresh instance shows a title bar and requests no kind of result.
 */
package com.ss.android.lark.search.widget.params

/** Which kinds of results a picker's search returns, and whether it shows a title bar. */
class SearchPickerParams {
    /**
     * The private setter stops outside code from assigning the property directly, so every change
     * goes through the chaining functions below.
     */
    var showTitleBar = true
        private set
    var includeChats = false
        private set
    var includeGroups = false
        private set
    var includeBots = false
        private set
    var includeThreads = false
        private set
    var includeUsers = false
        private set
    var includeOuterTenant = false
        private set
    var includeCrossTenant = false
        private set
    var includeDocs = false
        private set
    var includeMeetings = false
        private set
    var includeMailContacts = false
        private set
    var includeSecretChats = false
        private set

    /**
     * apply assigns and then returns this. For example,
     * SearchPickerParams().includeUsers(true).includeChats(true) leaves showTitleBar, includeUsers
     * and includeChats true and every other flag false.
     */
    fun showTitleBar(show: Boolean) = apply { showTitleBar = show }
    fun includeChats(include: Boolean) = apply { includeChats = include }
    fun includeGroups(include: Boolean) = apply { includeGroups = include }
    fun includeBots(include: Boolean) = apply { includeBots = include }
    fun includeThreads(include: Boolean) = apply { includeThreads = include }
    fun includeUsers(include: Boolean) = apply { includeUsers = include }
    fun includeOuterTenant(include: Boolean) = apply { includeOuterTenant = include }
    fun includeCrossTenant(include: Boolean) = apply { includeCrossTenant = include }
    fun includeDocs(include: Boolean) = apply { includeDocs = include }
    fun includeMeetings(include: Boolean) = apply { includeMeetings = include }
    fun includeMailContacts(include: Boolean) = apply { includeMailContacts = include }
    fun includeSecretChats(include: Boolean) = apply { includeSecretChats = include }
}
