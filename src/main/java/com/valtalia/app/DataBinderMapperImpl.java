/*
 * Turns an Android layout resource id and the tag on its inflated root view into the matching data
 * binding object for each of this app's 35 layouts. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local number from 1 to 35. That number picks a switch
 * case in getDataBinder, which checks the root view's tag string before constructing the binding
 * implementation. getLayoutId runs the other way, from a tag string back to an R.layout id,
 * through InnerLayoutIdLookup. The id table, the switch cases and the tag table must stay in step,
 * or a layout either yields null or throws.
 */
package com.valtalia.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.databinding.ActivityAuthBindingImpl;
import com.valtalia.app.databinding.ActivityMainBindingImpl;
import com.valtalia.app.databinding.ActivitySplashBindingImpl;
import com.valtalia.app.databinding.AppBarMainBindingImpl;
import com.valtalia.app.databinding.ClientInfoBindingImpl;
import com.valtalia.app.databinding.DialogMessageStatusBindingImpl;
import com.valtalia.app.databinding.DialogMessageTitleWithButtonsBindingImpl;
import com.valtalia.app.databinding.DialogMessageWithButtonBindingImpl;
import com.valtalia.app.databinding.DialogStatusButtonBindingImpl;
import com.valtalia.app.databinding.EditTextViewBindingImpl;
import com.valtalia.app.databinding.FragmentAuthStartBindingImpl;
import com.valtalia.app.databinding.FragmentConfirmCodeBindingImpl;
import com.valtalia.app.databinding.FragmentForgotPasswordBindingImpl;
import com.valtalia.app.databinding.FragmentNavigationDrawerBindingImpl;
import com.valtalia.app.databinding.FragmentOrderDetailBindingImpl;
import com.valtalia.app.databinding.FragmentOrdersHistoryListBindingImpl;
import com.valtalia.app.databinding.FragmentOrdersListBindingImpl;
import com.valtalia.app.databinding.FragmentProfileBindingImpl;
import com.valtalia.app.databinding.FragmentSettingsBindingImpl;
import com.valtalia.app.databinding.FragmentSignInBindingImpl;
import com.valtalia.app.databinding.FragmentSignUpBindingImpl;
import com.valtalia.app.databinding.FragmentStatisticsBindingImpl;
import com.valtalia.app.databinding.ItemDarkstoreBindingImpl;
import com.valtalia.app.databinding.ItemMenuBindingImpl;
import com.valtalia.app.databinding.ItemNoInternetBindingImpl;
import com.valtalia.app.databinding.ItemOrderBindingImpl;
import com.valtalia.app.databinding.ItemOrderDetailBindingImpl;
import com.valtalia.app.databinding.ItemOrderHistoryBindingImpl;
import com.valtalia.app.databinding.ItemStackBindingImpl;
import com.valtalia.app.databinding.ItemTransparentMessageBindingImpl;
import com.valtalia.app.databinding.ItemZoneBindingImpl;
import com.valtalia.app.databinding.LayoutTextfieldBindingImpl;
import com.valtalia.app.databinding.LayoutTextfieldPhoneBindingImpl;
import com.valtalia.app.databinding.LoadingProgressBindingImpl;
import com.valtalia.app.databinding.LoadingProgressSmallBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own; every table is static, filled once in a static
 * initializer and only read afterwards, so all instances share the same lookups. The class answers
 * only for this app's layouts and points to the base adapters mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a key
   * it lacks, and getDataBinder reads 0 as "not a layout of this mapper". Each number must be
   * unique and must equal the case label that builds the matching binding.
   */
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_APPBARMAIN = 4;

  private static final int LAYOUT_CLIENTINFO = 5;

  private static final int LAYOUT_DIALOGMESSAGESTATUS = 6;

  private static final int LAYOUT_DIALOGMESSAGETITLEWITHBUTTONS = 7;

  private static final int LAYOUT_DIALOGMESSAGEWITHBUTTON = 8;

  private static final int LAYOUT_DIALOGSTATUSBUTTON = 9;

  private static final int LAYOUT_EDITTEXTVIEW = 10;

  private static final int LAYOUT_FRAGMENTAUTHSTART = 11;

  private static final int LAYOUT_FRAGMENTCONFIRMCODE = 12;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 13;

  private static final int LAYOUT_FRAGMENTNAVIGATIONDRAWER = 14;

  private static final int LAYOUT_FRAGMENTORDERDETAIL = 15;

  private static final int LAYOUT_FRAGMENTORDERSHISTORYLIST = 16;

  private static final int LAYOUT_FRAGMENTORDERSLIST = 17;

  private static final int LAYOUT_FRAGMENTPROFILE = 18;

  private static final int LAYOUT_FRAGMENTSETTINGS = 19;

  private static final int LAYOUT_FRAGMENTSIGNIN = 20;

  private static final int LAYOUT_FRAGMENTSIGNUP = 21;

  private static final int LAYOUT_FRAGMENTSTATISTICS = 22;

  private static final int LAYOUT_ITEMDARKSTORE = 23;

  private static final int LAYOUT_ITEMMENU = 24;

  private static final int LAYOUT_ITEMNOINTERNET = 25;

  private static final int LAYOUT_ITEMORDER = 26;

  private static final int LAYOUT_ITEMORDERDETAIL = 27;

  private static final int LAYOUT_ITEMORDERHISTORY = 28;

  private static final int LAYOUT_ITEMSTACK = 29;

  private static final int LAYOUT_ITEMTRANSPARENTMESSAGE = 30;

  private static final int LAYOUT_ITEMZONE = 31;

  private static final int LAYOUT_LAYOUTTEXTFIELD = 32;

  private static final int LAYOUT_LAYOUTTEXTFIELDPHONE = 33;

  private static final int LAYOUT_LOADINGPROGRESS = 34;

  private static final int LAYOUT_LOADINGPROGRESSSMALL = 35;

  /**
   * Keys are R.layout resource ids and values are the local numbers declared above. The capacity
   * of 35 equals the number of entries put in the static block below, so the array does not have
   * to grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Each layout gets exactly one entry here. A layout missing from this block makes
    // getDataBinder return null for it, even though its switch case exists, because the lookup
    // falls back to 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.client_info, LAYOUT_CLIENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_status, LAYOUT_DIALOGMESSAGESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_title_with_buttons, LAYOUT_DIALOGMESSAGETITLEWITHBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_with_button, LAYOUT_DIALOGMESSAGEWITHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_status_button, LAYOUT_DIALOGSTATUSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_view, LAYOUT_EDITTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_start, LAYOUT_FRAGMENTAUTHSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_code, LAYOUT_FRAGMENTCONFIRMCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigation_drawer, LAYOUT_FRAGMENTNAVIGATIONDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orders_history_list, LAYOUT_FRAGMENTORDERSHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orders_list, LAYOUT_FRAGMENTORDERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statistics, LAYOUT_FRAGMENTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_darkstore, LAYOUT_ITEMDARKSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu, LAYOUT_ITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_internet, LAYOUT_ITEMNOINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_detail, LAYOUT_ITEMORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_history, LAYOUT_ITEMORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stack, LAYOUT_ITEMSTACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transparent_message, LAYOUT_ITEMTRANSPARENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zone, LAYOUT_ITEMZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_textfield, LAYOUT_LAYOUTTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_textfield_phone, LAYOUT_LAYOUTTEXTFIELDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_progress, LAYOUT_LOADINGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_progress_small, LAYOUT_LOADINGPROGRESSSMALL);
  }

  /**
   * Builds the binding for a layout inflated with a single root view. Null means the layout id is
   * not registered here. A registered id with a wrong or absent tag throws instead, so a null
   * result never hides a bad tag on one of this mapper's own layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_order maps to 26, which selects the LAYOUT_ITEMORDER case. An id not
    // in the table gives 0, which fails the > 0 test and falls through to return null without
    // touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other layouts
      // are never checked. For a known layout, a null tag raises a RuntimeException rather than
      // returning null, which stops a view inflated without its binding tag at this point.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value stored in INTERNAL_LAYOUT_ID_LOOKUP lies between 1 and 35, and each of those
      // numbers has a case that either returns or throws. Any registered id therefore ends inside
      // the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTH: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison. Only the "_0" form of the tag is accepted. Any other value, including the
          // tag of a different layout, reaches the IllegalArgumentException, which quotes the tag
          // it received.
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(component, view);
          }
          // The message names the layout expected and shows the actual tag. A layout file whose
          // tag does not match the literal above fails here on every inflation.
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIENTINFO: {
          if ("layout/client_info_0".equals(tag)) {
            return new ClientInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for client_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGESTATUS: {
          if ("layout/dialog_message_status_0".equals(tag)) {
            return new DialogMessageStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_status is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGETITLEWITHBUTTONS: {
          if ("layout/dialog_message_title_with_buttons_0".equals(tag)) {
            return new DialogMessageTitleWithButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_title_with_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEWITHBUTTON: {
          if ("layout/dialog_message_with_button_0".equals(tag)) {
            return new DialogMessageWithButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_with_button is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTATUSBUTTON: {
          if ("layout/dialog_status_button_0".equals(tag)) {
            return new DialogStatusButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_status_button is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITTEXTVIEW: {
          if ("layout/edit_text_view_0".equals(tag)) {
            // Same pattern as every other case: the constructor takes the component and the root
            // view, and the tag literal must match the matching key in InnerLayoutIdLookup.
            // Otherwise getLayoutId and getDataBinder disagree about this layout.
            return new EditTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHSTART: {
          if ("layout/fragment_auth_start_0".equals(tag)) {
            return new FragmentAuthStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMCODE: {
          if ("layout/fragment_confirm_code_0".equals(tag)) {
            return new FragmentConfirmCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATIONDRAWER: {
          if ("layout/fragment_navigation_drawer_0".equals(tag)) {
            return new FragmentNavigationDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERDETAIL: {
          if ("layout/fragment_order_detail_0".equals(tag)) {
            return new FragmentOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSHISTORYLIST: {
          if ("layout/fragment_orders_history_list_0".equals(tag)) {
            return new FragmentOrdersHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orders_history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSLIST: {
          if ("layout/fragment_orders_list_0".equals(tag)) {
            return new FragmentOrdersListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orders_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATISTICS: {
          if ("layout/fragment_statistics_0".equals(tag)) {
            return new FragmentStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDARKSTORE: {
          if ("layout/item_darkstore_0".equals(tag)) {
            return new ItemDarkstoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_darkstore is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENU: {
          if ("layout/item_menu_0".equals(tag)) {
            return new ItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOINTERNET: {
          if ("layout/item_no_internet_0".equals(tag)) {
            return new ItemNoInternetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_no_internet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDER: {
          if ("layout/item_order_0".equals(tag)) {
            return new ItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERDETAIL: {
          if ("layout/item_order_detail_0".equals(tag)) {
            return new ItemOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERHISTORY: {
          if ("layout/item_order_history_0".equals(tag)) {
            return new ItemOrderHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTACK: {
          if ("layout/item_stack_0".equals(tag)) {
            return new ItemStackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stack is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSPARENTMESSAGE: {
          if ("layout/item_transparent_message_0".equals(tag)) {
            return new ItemTransparentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transparent_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZONE: {
          if ("layout/item_zone_0".equals(tag)) {
            return new ItemZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTFIELD: {
          if ("layout/layout_textfield_0".equals(tag)) {
            return new LayoutTextfieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_textfield is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTFIELDPHONE: {
          if ("layout/layout_textfield_phone_0".equals(tag)) {
            return new LayoutTextfieldPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_textfield_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGPROGRESS: {
          if ("layout/loading_progress_0".equals(tag)) {
            return new LoadingProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGPROGRESSSMALL: {
          if ("layout/loading_progress_small_0".equals(tag)) {
            return new LoadingProgressSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_progress_small is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, that is, when the layout id was not registered.
    // Every registered id has already returned a binding or thrown in the switch.
    return null;
  }

  /**
   * Overload for layouts inflated with several root views. Null or empty arrays return null at
   * once. For a registered layout, only the presence of a tag on the first view is checked, and no
   * switch follows, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. The tags on the remaining views in the array are not read
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the forward lookup: it maps a tag string to its R.layout id. Both a null tag and an
   * unknown tag give 0, the same "not found" value INTERNAL_LAYOUT_ID_LOOKUP uses. Example:
   * "layout/item_zone_0" gives R.layout.item_zone, while "layout/item_zone_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The null check on the next line must stay ahead
    // of the unboxing, because unboxing a null Integer throws NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding property id to its name. Only id 0 is registered, as "_all".
   * SparseArray.get returns null for any other id, and that null is passed back to the caller
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding the base adapters mapper from the data
   * binding library, so its bindings are looked up alongside this app's. The capacity of 1 matches
   * the single entry added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class means the JVM initialises it only when sKeys is first
   * accessed, which happens on the first convertBrIdToString call. Class initialisation runs once,
   * so the table is filled a single time before any read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so any property id other than 0 has no name in this mapper.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Loaded lazily on the first getLayoutId call, like InnerBrLookup. It holds 35 entries, one for
   * each layout in INTERNAL_LAYOUT_ID_LOOKUP. Its keys must be character-for-character equal to
   * the tag literals tested in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same form the switch expects. A
      // key that differs in any character would make getLayoutId return 0 for a tag that
      // getDataBinder accepts.
      sKeys.put("layout/activity_auth_0", R.layout.activity_auth);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/app_bar_main_0", R.layout.app_bar_main);
      sKeys.put("layout/client_info_0", R.layout.client_info);
      sKeys.put("layout/dialog_message_status_0", R.layout.dialog_message_status);
      sKeys.put("layout/dialog_message_title_with_buttons_0", R.layout.dialog_message_title_with_buttons);
      sKeys.put("layout/dialog_message_with_button_0", R.layout.dialog_message_with_button);
      sKeys.put("layout/dialog_status_button_0", R.layout.dialog_status_button);
      sKeys.put("layout/edit_text_view_0", R.layout.edit_text_view);
      sKeys.put("layout/fragment_auth_start_0", R.layout.fragment_auth_start);
      sKeys.put("layout/fragment_confirm_code_0", R.layout.fragment_confirm_code);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_navigation_drawer_0", R.layout.fragment_navigation_drawer);
      sKeys.put("layout/fragment_order_detail_0", R.layout.fragment_order_detail);
      sKeys.put("layout/fragment_orders_history_list_0", R.layout.fragment_orders_history_list);
      sKeys.put("layout/fragment_orders_list_0", R.layout.fragment_orders_list);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_statistics_0", R.layout.fragment_statistics);
      sKeys.put("layout/item_darkstore_0", R.layout.item_darkstore);
      sKeys.put("layout/item_menu_0", R.layout.item_menu);
      sKeys.put("layout/item_no_internet_0", R.layout.item_no_internet);
      sKeys.put("layout/item_order_0", R.layout.item_order);
      sKeys.put("layout/item_order_detail_0", R.layout.item_order_detail);
      sKeys.put("layout/item_order_history_0", R.layout.item_order_history);
      sKeys.put("layout/item_stack_0", R.layout.item_stack);
      sKeys.put("layout/item_transparent_message_0", R.layout.item_transparent_message);
      sKeys.put("layout/item_zone_0", R.layout.item_zone);
      sKeys.put("layout/layout_textfield_0", R.layout.layout_textfield);
      sKeys.put("layout/layout_textfield_phone_0", R.layout.layout_textfield_phone);
      sKeys.put("layout/loading_progress_0", R.layout.loading_progress);
      // Last entry. A layout added to the app needs a line here, a line in
      // INTERNAL_LAYOUT_ID_LOOKUP, a new local number constant and a switch case, or the two
      // lookup directions stop agreeing.
      sKeys.put("layout/loading_progress_small_0", R.layout.loading_progress_small);
    }
  }
}
