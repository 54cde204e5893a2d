package app.model;

import androidx.lifecycle.I_2;

import functions.Provider;

/** Pairs a class with the default provider. */
public final class ClassKey {
  public final Class type;
  public final Provider provider;

  public ClassKey(Class type) {
    I_2 defaultProvider = I_2.a;
    this.type = type;
    this.provider = defaultProvider;
  }
}
