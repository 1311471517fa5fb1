/*
 * Empty type used only as a constructor parameter; the shown callers pass null.
 */
package app.base;

public class DummyModule {

}
