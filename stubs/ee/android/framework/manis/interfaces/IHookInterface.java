package ee.android.framework.manis.interfaces;

/**
 * Stand-in for the maker's cross-process call framework ("manis"): marks an interface whose calls
 * may be served by another process of the app.
 */
public interface IHookInterface {
}
