// Stand-in for Minecraft 1.10.2's chat text component: text, style and appended siblings.
package unnamed;

import java.util.List;

public interface eu {
    /** The component's own text. */
    String e();

    /** The text with all siblings, without formatting. */
    String c();

    List<eu> a();

    ez b();
}
