/*
 * Turns a layout resource id plus its inflated root view into the matching generated binding for
 * fourteen register-screen layouts, and answers the reverse lookup from a root tag to a layout id.
 * getDataBinder first maps the resource id to a local number through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root's tag against "layout/<name>_0", then builds the binding class paired with that
 * layout. InnerLayoutIdLookup holds the same fourteen layouts keyed by tag for getLayoutId, and
 * InnerBrLookup names the one BR id. collectDependencies hands data binding the base adapters
 * mapper so it is searched too.
 */
package com.dorlavel.sqnet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AvatarUploadBinding;
import app.databinding.BirthdayFormBinding;
import app.databinding.EditLocationDetailBinding;
import app.databinding.EditStepBinding;
import app.databinding.FlexStepTagsBinding;
import app.databinding.FlexTagsDetailBinding;
import app.databinding.FlexTagsTitleDetailBinding;
import app.databinding.GenderChoiceBinding;
import app.databinding.JobBinding;
import app.databinding.PageListBinding;
import app.databinding.ScaleScrollBinding;
import app.databinding.SchoolListBinding;
import app.databinding.UploadStepBinding;
import app.databinding.WeddingListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding class names do not follow the layout names, e.g. activity_register_height gives
 * ScaleScrollBinding and activity_register_name gives EditStepBinding, so the switch in
 * getDataBinder is where they are paired.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYREGISTERADDRESS = 1;

  private static final int LAYOUT_ACTIVITYREGISTERAGE = 2;

  private static final int LAYOUT_ACTIVITYREGISTERAVATAR = 3;

  private static final int LAYOUT_ACTIVITYREGISTERDYNAMIC = 4;

  private static final int LAYOUT_ACTIVITYREGISTERDYNAMIC2 = 5;

  private static final int LAYOUT_ACTIVITYREGISTEREDU = 6;

  private static final int LAYOUT_ACTIVITYREGISTERGENDER = 7;

  private static final int LAYOUT_ACTIVITYREGISTERHEIGHT = 8;

  private static final int LAYOUT_ACTIVITYREGISTERJOB = 9;

  private static final int LAYOUT_ACTIVITYREGISTERNAME = 10;

  private static final int LAYOUT_ACTIVITYREGISTERTAGS0 = 11;

  private static final int LAYOUT_ACTIVITYREGISTERTAGS1 = 12;

  private static final int LAYOUT_ACTIVITYREGISTERTAGS2 = 13;

  private static final int LAYOUT_ACTIVITYREGISTERWEDDING = 14;

  /**
   * Keyed by R.layout id; the initial capacity matches the fourteen entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each layout put here needs a switch case with the same constant; a layout added only here
    // falls through the switch and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_address, LAYOUT_ACTIVITYREGISTERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_age, LAYOUT_ACTIVITYREGISTERAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_avatar, LAYOUT_ACTIVITYREGISTERAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_dynamic, LAYOUT_ACTIVITYREGISTERDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_dynamic2, LAYOUT_ACTIVITYREGISTERDYNAMIC2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_edu, LAYOUT_ACTIVITYREGISTEREDU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_gender, LAYOUT_ACTIVITYREGISTERGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_height, LAYOUT_ACTIVITYREGISTERHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_job, LAYOUT_ACTIVITYREGISTERJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_name, LAYOUT_ACTIVITYREGISTERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_tags0, LAYOUT_ACTIVITYREGISTERTAGS0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_tags1, LAYOUT_ACTIVITYREGISTERTAGS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_tags2, LAYOUT_ACTIVITYREGISTERTAGS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_wedding, LAYOUT_ACTIVITYREGISTERWEDDING);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id from another module misses the table, gives 0, skips the switch and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Data binding tags the root of each binding layout; a null tag means the view did not come
      // from such a layout and is rejected before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's exact tag; a root from any other layout, even
      // another register layout, throws IllegalArgumentException naming the expected layout and
      // the tag received. Example: activity_register_age with tag "layout/activity_register_age_0"
      // yields BirthdayFormBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYREGISTERADDRESS: {
          if ("layout/activity_register_address_0".equals(tag)) {
            return new EditLocationDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERAGE: {
          if ("layout/activity_register_age_0".equals(tag)) {
            return new BirthdayFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_age is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERAVATAR: {
          if ("layout/activity_register_avatar_0".equals(tag)) {
            return new AvatarUploadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERDYNAMIC: {
          if ("layout/activity_register_dynamic_0".equals(tag)) {
            return new UploadStepBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERDYNAMIC2: {
          if ("layout/activity_register_dynamic2_0".equals(tag)) {
            return new PageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_dynamic2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTEREDU: {
          if ("layout/activity_register_edu_0".equals(tag)) {
            return new SchoolListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_edu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERGENDER: {
          if ("layout/activity_register_gender_0".equals(tag)) {
            return new GenderChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERHEIGHT: {
          if ("layout/activity_register_height_0".equals(tag)) {
            return new ScaleScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_height is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERJOB: {
          if ("layout/activity_register_job_0".equals(tag)) {
            return new JobBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_job is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERNAME: {
          if ("layout/activity_register_name_0".equals(tag)) {
            return new EditStepBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERTAGS0: {
          if ("layout/activity_register_tags0_0".equals(tag)) {
            return new FlexStepTagsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_tags0 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERTAGS1: {
          if ("layout/activity_register_tags1_0".equals(tag)) {
            return new FlexTagsDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_tags1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERTAGS2: {
          if ("layout/activity_register_tags2_0".equals(tag)) {
            return new FlexTagsTitleDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_tags2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERWEDDING: {
          if ("layout/activity_register_wedding_0".equals(tag)) {
            return new WeddingListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_wedding is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in the table, since every case returns or throws.
    return null;
  }

  /**
   * The register layouts have no merge roots, so no binding is built from several root views.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Maps a root tag "layout/<name>_0" back to its layout id, so DataBindingUtil.bind(view) finds
   * the binding from the view alone. An unknown tag yields 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for an unknown tag, which becomes 0 instead of being unboxed.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The layouts declare no variables; BR id 0 is data binding's "_all".
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Only id 0 is stored, so any other id returns null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Its static block runs on first access, which is the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built the first time getLayoutId looks up a tag; its keys must stay in step with the tags
   * checked in getDataBinder, or lookup by tag and by id disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each key is "layout/" plus the layout name plus "_0", e.g.
      // "layout/activity_register_job_0" maps to R.layout.activity_register_job.
      sKeys.put("layout/activity_register_address_0", R.layout.activity_register_address);
      sKeys.put("layout/activity_register_age_0", R.layout.activity_register_age);
      sKeys.put("layout/activity_register_avatar_0", R.layout.activity_register_avatar);
      sKeys.put("layout/activity_register_dynamic_0", R.layout.activity_register_dynamic);
      sKeys.put("layout/activity_register_dynamic2_0", R.layout.activity_register_dynamic2);
      sKeys.put("layout/activity_register_edu_0", R.layout.activity_register_edu);
      sKeys.put("layout/activity_register_gender_0", R.layout.activity_register_gender);
      sKeys.put("layout/activity_register_height_0", R.layout.activity_register_height);
      sKeys.put("layout/activity_register_job_0", R.layout.activity_register_job);
      sKeys.put("layout/activity_register_name_0", R.layout.activity_register_name);
      sKeys.put("layout/activity_register_tags0_0", R.layout.activity_register_tags0);
      sKeys.put("layout/activity_register_tags1_0", R.layout.activity_register_tags1);
      sKeys.put("layout/activity_register_tags2_0", R.layout.activity_register_tags2);
      sKeys.put("layout/activity_register_wedding_0", R.layout.activity_register_wedding);
    }
  }

  /**
   * Data binding also searches the returned mappers, so a null or 0 from this mapper lets the
   * lookup fall through to them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new list with one base adapters mapper is built on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
