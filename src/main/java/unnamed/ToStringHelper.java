/*
 * Builds strings of the form SimpleName{name=value, ...} from pairs in the order they were added;
 * add returns the helper for chaining.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ToStringHelper
{
  private final Object instance;
  private final List<String> entries;

  private ToStringHelper(Object instance)
  {
    this.instance = java.util.Objects.requireNonNull(instance);
    entries = new ArrayList<String>();
  }

  public final ToStringHelper add(String name, Object value)
  {
    entries.add((String)java.util.Objects.requireNonNull(name) + "=" + 
    		value);
    return this;
  }

  @Override
public final String toString()
  {
    StringBuilder builder = new StringBuilder(100).append(instance.getClass().getSimpleName()).append('{');
    int i = entries.size();
    for (int j = 0; j < i; j++) {
      builder.append(entries.get(j));
      // No separator follows the last entry, so entries a=1 and b=2 give Foo{a=1, b=2}.
      if (j < i - 1)
        builder.append(", ");
    }
    builder.append('}');
    return builder.toString();
  }

  public ToStringHelper(Object instance, byte marker)
  {
    // The byte argument is ignored.
    this(instance);
  }
}
