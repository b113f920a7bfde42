/*
 * Stateless singleton factory; each get() call returns a new TrashEntityFactory built with no
 * dependencies.
 */
package app.data.trash;

import dagger.internal.Factory;

public final class TrashDaoFactory implements Factory {
    public static final TrashDaoFactory INSTANCE = new TrashDaoFactory();

    @Override
    public Object get() {
        return new TrashEntityFactory();
    }
}
