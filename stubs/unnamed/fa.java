// Stand-in for Minecraft 1.10.2's plain chat text component.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class fa implements eu {
    private final String text;
    private final List<eu> siblings = new ArrayList<eu>();
    /**
     * Unlike the game, siblings here never inherit this style's click event.
     */
    private final ez style = new ez();

    public fa(String text) {
        this.text = text;
    }

    public String e() {
        return text;
    }

    public String c() {
        StringBuilder all = new StringBuilder(text);
        for (eu sibling : siblings) {
            all.append(sibling.c());
        }
        return all.toString();
    }

    public List<eu> a() {
        return siblings;
    }

    public ez b() {
        return style;
    }
}
