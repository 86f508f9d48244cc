// Stand-in for the StarrySky OnPlayerEventListener: told of each playback stage.
package g.y.b;

import g.y.b.m.m_2;

public interface c {
    void a(m_2 stage);
}
