package app.account.login.ui.session

/**
 * The area-code picker page: the area list itself.
 */
class AreaCodePickerFragment : AreaCodePickerListFragment()
