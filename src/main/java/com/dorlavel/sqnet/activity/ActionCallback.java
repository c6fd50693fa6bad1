/*
 * Returning false from onCreateActionMode makes Android cancel the action mode, so no selection or
 * insertion menu opens on a text view using this callback; the other three methods do nothing.
 */
package com.dorlavel.sqnet.activity;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Disables copy/paste actions for the password EditText.
 */
public final class ActionCallback implements ActionMode.Callback
{
   @Override
   public final boolean onCreateActionMode(ActionMode mode, Menu menu)
   {
      return false;
   }

   @Override
   public final boolean onPrepareActionMode(ActionMode mode, Menu menu)
   {
      return false;
   }

   @Override
   public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
   {
      return false;
   }

   @Override
   public final void onDestroyActionMode(ActionMode mode)
   {
   }
}
