/*
 * Creates a new LocalContactsReader per get() call, built around the Context its provider returns
 * when get() runs.
 */
package app.contacts.factory.dao;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextStorageFactory implements Factory<LocalContactsReader> {
  public final Provider<Context> contextProvider;

  public ContextStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalContactsReader get() {
    return new LocalContactsReader(contextProvider.get());
  }
}
