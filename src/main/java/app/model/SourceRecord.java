/*
 * Holds a source, a target, a label and a list of items in final fields; the list is stored as
 * passed, not copied.
 */
package app.model;

import java.util.List;

public final class SourceRecord {

  public static final int NONE = 0;

  public final RecordSource source;
  public final RecordTarget target;
  public final String label;

  public final List items;

  public SourceRecord(RecordSource source, List items, RecordTarget target, String label) {
    this.source = source;
    this.items = items;
    this.target = target;
    this.label = label;
  }

}
