package testexternal;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run as on a phone. Robolectric's own shadow keeps a label tab in a list and adds no
 * indicator view to the TabWidget, where the city screens colour each tab. These shadows replace
 * it (robolectric.properties names them) and implement nothing, so the real TabHost code runs.
 */
@Implements(TabHost.class)
public class PhoneTabHost extends ShadowViewGroup {

	/**
	 * TabSpec also gets an empty shadow, so its indicator calls run the real code.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class PhoneTabSpec {
	}
}
