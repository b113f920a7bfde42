/*
 * Adds no members; any Listener can be used wherever an AppComponent is expected.
 */
package app.di.component;

public interface Listener extends AppComponent {
}
