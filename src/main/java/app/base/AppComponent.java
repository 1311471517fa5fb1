package app.base;

/**
 * Marker type for the dependency graph; AppComponentImpl holds the actual bindings.
 */
public interface AppComponent {

}
