package app.ads;

import ima.ImaAdLoader;

/** Provides access to an IMA ads loader. */
public interface AdsManagerProvider {

  /** Gets the {@link ImaAdLoader}. */
  ImaAdLoader getAdsRegistry();
}
