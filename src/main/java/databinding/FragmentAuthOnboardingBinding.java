package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ru.telvolin.twomem.R;
import ru.telvolin.twomem.features.auth.onboarding.OnboardingPager;
import ru.telvolin.twomem.features.auth.onboarding.StoriesOnboardingView;

/**
 * Привязка вида res/layout/fragment_auth_onboarding.xml (как её генерирует сборка Android с view binding)
 */
public final class FragmentAuthOnboardingBinding {

    /**
     * Private field; callers reach the root through getRoot().
     */
    private final FrameLayout rootView;
    public final ImageView close;
    public final OnboardingPager pager;
    public final StoriesOnboardingView story;

    private FragmentAuthOnboardingBinding(FrameLayout rootView, ImageView close, OnboardingPager pager,
                                          StoriesOnboardingView story) {
        this.rootView = rootView;
        this.close = close;
        this.pager = pager;
        this.story = story;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentAuthOnboardingBinding bind(View rootView) {
        ImageView close = rootView.findViewById(R.id.close);
        OnboardingPager pager = rootView.findViewById(R.id.pager);
        StoriesOnboardingView story = rootView.findViewById(R.id.story);
        // All three views are required, so a missing id fails here at bind rather than on first
        // use.
        if (close == null || pager == null || story == null) {
            throw new NullPointerException("Missing required view in fragment_auth_onboarding");
        }
        // The root must be a FrameLayout. Any other root type throws ClassCastException.
        return new FragmentAuthOnboardingBinding((FrameLayout) rootView, close, pager, story);
    }
}
