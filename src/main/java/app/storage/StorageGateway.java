package app.storage;

import progress.Progress;

/**
 * Creates progress entries from provider, id and ordinal strings, and saves or removes existing
 * ones.
 */
public interface StorageGateway {

  /**
   * Creates a new progress object.
   *
   * @return the new progress created.
   */
  Progress create(String provider, String id, String ordinal);

  /**
   * Saves an existing progress.
   *
   * @param progress the progress object to save.
   */
  void save(Progress progress);

  /**
   * Deletes a progress object.
   *
   * @param progress the progress object to delete.
   */
  void remove(Progress progress);

}
