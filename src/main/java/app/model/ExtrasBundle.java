package app.model;

import runtime.ParamChecks;

/** Extras that start as a copy of the given extras. */
public final class ExtrasBundle extends Extras {
  public ExtrasBundle() {
    this(EmptyExtras.INSTANCE);
  }

  public ExtrasBundle(Extras initialExtras) {
    super();
    ParamChecks.checkNotNull(initialExtras, "initialExtras");
    entries.putAll(initialExtras.entries);
  }
}
