/*
 * Inflates every layout the binder mapper registers, under the default configuration and two
 * tablet ones, and checks each result against the mapper. checkAll reads the mapper's private
 * layout table by reflection and resolves each id to the layout file the current configuration
 * picks. It inflates each layout twice: once plainly through inflateRaw, to read the root tag, and
 * once through DataBindingUtil, to get the binding. The tag must name that file's folder and
 * layout, the mapper must map the tag back to the id and build the same binding class, and
 * checkFields walks the binding's public view fields. Failures are gathered, not thrown, so one
 * run lists every broken layout at once.
 */
package com.zallevex.databinding;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallevex.DataBinderMapperImpl;
import com.zallevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * Every layout DataBinderMapperImpl lists inflates through DataBindingUtil into the class the mapper makes for the
 * tag of the layout file the test's qualifiers pick, with every View (and included binding) field of it set.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    /** Views a layout variant lacks (its binding class passes null, the base declares them @Nullable). */
    private static final List<String> ABSENT_IN_VARIANT = Arrays.asList("PinEntryBinding.root",
            "AccountInfoBinding2.appBar", "AccountInfoBinding2.avatarImage", "AccountInfoBinding2.pager");

    /**
     * With no qualifiers, each id resolves to the layout file the default configuration selects,
     * so the expected tags name those folders.
     */
    @Test
    public void defaultLayouts() throws Exception {
        checkAll();
    }

    /**
     * The smallest-width and density qualifiers make resource lookup choose the sw600dp variants
     * where they exist, so the same layout ids are checked against different files and binding
     * classes.
     */
    @Test
    @Config(qualifiers = "sw600dp-xhdpi")
    public void sw600dpXhdpiLayouts() throws Exception {
        checkAll();
    }

    @Test
    @Config(qualifiers = "sw720dp-xxhdpi")
    public void sw720dpXxhdpiLayouts() throws Exception {
        checkAll();
    }

    /**
     * Must run inside a test method, since it builds a Robolectric activity and drains the main
     * looper after each layout.
     */
    private void checkAll() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() runs onCreate, so the activity and the inflated layouts
        // resolve their attributes against the app theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        Resources res = activity.getResources();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // the mapper keeps its layout list private
        Field layoutIdsField = DataBinderMapperImpl.class.getDeclaredField("layoutIds");
        layoutIdsField.setAccessible(true);
        // get(null) works only because layoutIds is static; its keys are layout resource ids.
        SparseIntArray layoutIds = (SparseIntArray) layoutIdsField.get(null);
        // Keyed by entry name so layouts are checked and reported in alphabetical order, which
        // keeps the failure list stable between runs.
        TreeMap<String, Integer> layouts = new TreeMap<>();
        for (int i = 0; i < layoutIds.size(); i++) {
            layouts.put(res.getResourceEntryName(layoutIds.keyAt(i)), layoutIds.keyAt(i));
        }
        List<String> failures = new ArrayList<>();
        for (String name : layouts.keySet()) {
            int layoutId = layouts.get(name);
            TypedValue file = new TypedValue();
            // With resolveRefs true, file.string holds the path of the file chosen for the current
            // qualifiers, such as res/layout-sw600dp-v13/name.xml.
            res.getValue(layoutId, file, true);
            String path = file.string.toString();
            // aapt2 adds -v4 / -v13 to density and sw qualifiers; the binding tags do not carry them
            String folder = path.substring(path.indexOf('/') + 1, path.lastIndexOf('/'))
                    .replaceFirst("^(layout-.+)-v(4|13)$", "$1");
            // Example: res/layout-sw600dp-v13/name.xml gives folder layout-sw600dp and tag
            // layout-sw600dp/name_0, while res/layout/name.xml gives layout/name_0.
            String expectedTag = folder + "/" + name + "_0";
            try {
                // A merge root can't be inflated on its own, so both inflations below need to know
                // this before they start.
                boolean merge = isMerge(res.getLayout(layoutId));
                View[] rawRoots = inflateRaw(inflater, layoutId, new FrameLayout(activity), merge);
                View rawRoot = rawRoots[0];
                // A merge layout has to be attached to a parent, while other layouts stay detached
                // so the binding's root is the layout's own root view.
                ViewDataBinding binding = merge
                        ? DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(activity), true)
                        : DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(activity), false);
                // For a merge layout, only the first of its roots has its tag checked.
                if (!expectedTag.equals(rawRoot.getTag())) {
                    failures.add(name + ": root tag " + rawRoot.getTag() + ", expected " + expectedTag);
                    // With a wrong tag the mapper checks below would test the wrong layout, so the
                    // remaining checks are skipped.
                    continue;
                }
                // The reverse lookup must give the same id, or a binding created from a tag would
                // be built for a different layout.
                if (mapper.getLayoutId(expectedTag) != layoutId) {
                    failures.add(name + ": mapper's tag lookup misses " + expectedTag);
                }
                if (binding == null) {
                    failures.add(name + ": null binding");
                    continue;
                }
                // A merge layout with several roots goes through the array overload, as data
                // binding does for multi-root layouts.
                ViewDataBinding expected = rawRoots.length == 1
                        ? mapper.getDataBinder(null, rawRoot, layoutId)
                        : mapper.getDataBinder(null, rawRoots, layoutId);
                if (binding.getClass() != expected.getClass()) {
                    failures.add(name + ": binding " + binding.getClass().getSimpleName() + ", mapper makes "
                            + expected.getClass().getSimpleName() + " for " + expectedTag);
                }
                checkFields(name + "(" + binding.getClass().getSimpleName() + ")", binding, failures);
                // the rebinds the bindings posted
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable t) {
                // Walks to the innermost cause so that an error wrapped during inflation still
                // shows at the bottom of the chain.
                Throwable cause = t;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + " [" + folder + "]: " + t + (cause != t ? " <- " + cause : ""));
            }
        }
        // One assertion at the end reports the count and every failure, e.g. "2 of 40 layouts
        // fail:" followed by one line each.
        assertTrue(failures.size() + " of " + layouts.size() + " layouts fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    /** The layout's roots inflated without binding: a merge layout's go into parent, as the app inflates them. */
    private static View[] inflateRaw(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean merge) {
        // With attachToRoot false the parent only supplies layout params, and the returned view is
        // the layout's own root.
        if (!merge) {
            return new View[] {inflater.inflate(layoutId, parent, false)};
        }
        inflater.inflate(layoutId, parent, true);
        // The merge's children, now the parent's children, become the roots in their order in the
        // file.
        View[] roots = new View[parent.getChildCount()];
        for (int i = 0; i < roots.length; i++) {
            roots[i] = parent.getChildAt(i);
        }
        return roots;
    }

    /**
     * Skips START_DOCUMENT and any prolog events until the first start tag, and always closes the
     * parser, even when next() throws.
     */
    private static boolean isMerge(XmlResourceParser parser) throws Exception {
        try {
            while (parser.next() != XmlPullParser.START_TAG) {
                // skip to the root element
            }
            return "merge".equals(parser.getName());
        } finally {
            parser.close();
        }
    }

    /**
     * Walks from the concrete binding class up to ViewDataBinding, exclusive, so fields declared
     * in the generated base class are checked too. Only public final instance fields of a View or
     * binding type count. Nested bindings are checked recursively under a path such as
     * name(FooBinding).header. A null is allowed only when ABSENT_IN_VARIANT lists the concrete
     * class and field, so the same field left null in another variant still fails.
     */
    private static void checkFields(String where, ViewDataBinding binding, List<String> failures) throws Exception {
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                boolean included = ViewDataBinding.class.isAssignableFrom(field.getType());
                if (!Modifier.isPublic(mod) || !Modifier.isFinal(mod) || Modifier.isStatic(mod)
                        || !(included || View.class.isAssignableFrom(field.getType()))) {
                    continue;
                }
                Object value = field.get(binding);
                // The allow-list key uses the concrete class name, while the failure message below
                // names the declaring class.
                String fieldName = binding.getClass().getSimpleName() + "." + field.getName();
                if (value == null && !ABSENT_IN_VARIANT.contains(fieldName)) {
                    failures.add(where + ": " + c.getSimpleName() + "." + field.getName() + " is null");
                } else if (included && value != null) {
                    checkFields(where + "." + field.getName(), (ViewDataBinding) value, failures);
                }
            }
        }
    }
}
