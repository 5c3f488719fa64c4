/*
 * Binds the six bottom-bar layouts of MainActivity from a source view by their ids, stores each in
 * the matching field of the target, and sends every click on them to the target's single onClick
 * method. reset clears the same six fields.
 */
package com.solroto.weiguan.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class MainActivity$$ViewInjector {
  /**
   * Each lookup passes a description naming the field and the method, which findRequiredView uses
   * when the id is absent. The view is assigned to the field before its click listener is set, so
   * all six fields are filled by the time inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_homepage, "field 'lin_homepage' and method 'onClick'");
    target.lin_homepage = (LinearLayout) view;
    // All six listeners forward the clicked view unchanged, so onClick tells the tabs apart by
    // view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_video, "field 'lin_video' and method 'onClick'");
    target.lin_video = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_game, "field 'lin_game' and method 'onClick'");
    target.lin_game = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_article, "field 'lin_article' and method 'onClick'");
    target.lin_article = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_shouce, "field 'lin_shouce' and method 'onClick'");
    target.lin_shouce = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_me, "field 'lin_me' and method 'onClick'");
    target.lin_me = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the six bound fields are cleared. The listeners stay on the views themselves.
   */
  public static void reset(MainActivity target) {
    target.lin_homepage = null;
    target.lin_video = null;
    target.lin_game = null;
    target.lin_article = null;
    target.lin_shouce = null;
    target.lin_me = null;
  }
}
