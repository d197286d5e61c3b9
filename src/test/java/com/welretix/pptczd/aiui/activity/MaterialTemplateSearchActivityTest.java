/*
 * Tests the template search screen and what a tap on a template does. The first test reaches
 * search the way a user does, through the library fragment's search bar in a bare host activity.
 * It then types queries, waits for the adapter and the empty view to settle, and taps the single
 * match to start its preview. The second test taps the first template in the category fragment and
 * in the template choice screen, and checks that only the first of these starts a preview. The
 * third test checks the tab switch.
 */
package com.welretix.pptczd.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.ppt.aiui.fragment.TemplateCategoryFragment;
import com.welretix.ppt.aiui.fragment.TemplateLibraryFragment;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The template library's search (1047 with the typed words) lists the templates whose names hold them,
 * shows the empty state when none does, and a tap opens that template's preview, as a tap in the library tab does
 * (on the template choice of a new PPT a tap selects).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialTemplateSearchActivityTest {

    /**
     * The result is dropped because these tests read only the server's replies, never its recorded
     * requests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        JobTests.server();
    }

    @Before
    public void prepareDevice() {
        JobTests.prepareDevice();
    }

    /**
     * After setting the query, the main looper's clock moves on 500 ms, so work the text change
     * posted with a delay runs before the caller starts waiting.
     */
    private static void type(MaterialTemplateSearchActivity search, String words) {
        search.getBinding().searchInput.setText(words);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void searchListsMatchingTemplatesOrTheEmptyState() throws Exception {
        // A plain FragmentActivity hosts the library fragment, so search is opened by the same tap
        // a user makes; commitNow makes the fragment's view exist before the click.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TemplateLibraryFragment library = new TemplateLibraryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, library).commitNow();
        library.requireView().findViewById(R.id.search_ll).performClick();
        // The intent the library started is reused to build the search screen, so its extras are
        // part of what is tested.
        Intent opened = shadowOf(host).getNextStartedActivity();
        MaterialTemplateSearchActivity search = Robolectric.buildActivity(MaterialTemplateSearchActivity.class, opened).setup().get();
        View empty = search.getBinding().commonEmpty.getRoot().findViewById(R.id.empty_cl);

        type(search, "总结");
        // Waits for the first non-empty result, then expects exactly one name, so a query that
        // matched more templates fails here.
        assertTrue(JobTests.await(() -> !search.templateAdapter.getData().isEmpty()));
        List<String> names = search.templateAdapter.getData().stream()
                .map(ListPptTemplateItemBean::getFileName).collect(Collectors.toList());
        assertEquals(List.of("年度工作总结"), names);
        assertEquals(View.GONE, empty.getVisibility());

        // Another 100 ms on the looper gives the list time to lay out before the holder at
        // position 0 is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        search.getBinding().commonList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(search).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("101", preview.getStringExtra("TemplateId"));

        // Same screen, second query: the empty view must become visible and the earlier match must
        // be cleared from the adapter.
        type(search, "不存在的词");
        assertTrue(JobTests.await(() -> empty.getVisibility() == View.VISIBLE));
        assertTrue(search.templateAdapter.getData().isEmpty());
    }

    @Test
    public void aTapInTheLibraryTabOpensThePreviewAndInTheTemplateChoiceSelects() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TemplateCategoryFragment()).commitNow();
        // Position 0 is used in both hosts, so the same template, id 101, is tapped each time.
        ReplaceTemplateActivityTest.chooseTemplate(host, 0);
        assertEquals("101", JobTests.nextIntent(host, PPTPreviewActivity.class).getStringExtra("TemplateId"));

        // The choice screen is opened with an outline id and markdown content; from here the same
        // tap selects instead of previewing.
        SelectTemplateActivity select = Robolectric.buildActivity(SelectTemplateActivity.class,
                new Intent(host, SelectTemplateActivity.class).putExtra("OutlineId", "1").putExtra("CONTENT", "# 年度总结")).setup().get();
        ReplaceTemplateActivityTest.chooseTemplate(select, 0);
        assertEquals("101", select.selectedTemplate.getId());
        // A null result means the tap started no preview.
        assertNull(JobTests.nextIntent(select, PPTPreviewActivity.class));
    }

    @Test
    public void theCommonTabAfterTheMaterialTabShowsOnlyItsOwnList() {
        // Built with no intent, because only the tabs are used.
        MaterialTemplateSearchActivity search = Robolectric.buildActivity(MaterialTemplateSearchActivity.class).setup().get();
        // The material tab is opened first, so the common tab has something to hide; tapping
        // common alone would prove no switch.
        search.getBinding().materialLinear.performClick();
        search.getBinding().commonLinear.performClick();
        assertEquals(View.GONE, search.getBinding().materialLayout.getVisibility());
        assertEquals(View.VISIBLE, search.getBinding().commonLayout.getVisibility());
    }
}
