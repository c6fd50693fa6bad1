/*
 * Handles drag-to-swipe on one profile card. Every event goes into the fragment's shared
 * VelocityTracker, and the fragment's fields hold the gesture state between calls: dragging,
 * swiping, start point, last position, and the top and next cards. A gesture becomes a swipe only
 * when one step moves further sideways than vertically. From then on the card follows the finger
 * with rotation and fading hints, while the card behind grows. On release the card either flies
 * off, with CardAnimEndListener ending the swipe, or every change animates back to rest.
 */
package app.home;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import app.databinding.ProfileCardBinding;
import app.display.DisplayUtils;

import com.dorlavel.sqnet.common.UserFieldUtils;

/**
 * 卡片拖拽手势
 */
public final class SwipeTouchListener implements View.OnTouchListener {

    public final HomeFragment fragment;

    public final ProfileCardBinding binding;

    public SwipeTouchListener(HomeFragment fragment, ProfileCardBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event, including DOWN, is recorded so the velocity computed on release covers the
        // whole gesture.
        fragment.velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.dragging = true;
                fragment.startX = event.getRawX();
                fragment.startY = event.getRawY();
                // dragState and swipeState hold the previous raw position as ints; the direction
                // test compares each new event against them.
                fragment.dragState = (int) event.getRawX();
                fragment.swipeState = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Covers a MOVE arriving without a DOWN having set dragging, by starting the
                // gesture at this point.
                if (!fragment.dragging) {
                    fragment.dragging = true;
                    fragment.startX = event.getRawX();
                    fragment.startY = event.getRawY();
                    fragment.dragState = (int) event.getRawX(); // 初次记录拖拽状态，以 x 轴为依据
                    fragment.swipeState = (int) event.getRawY(); // 初次记录拖拽状态，以 y 轴为依据
                }

                if (!fragment.swiping && fragment.dragging) {
                    // Compares only the latest step: a move of 12 px sideways and 5 px down starts
                    // a swipe, while 3 px and 8 px does not. An unstarted gesture tests again on
                    // every later move.
                    if (Math.abs((int) event.getRawX() - fragment.dragState) > Math.abs((int) event.getRawY() - fragment.swipeState)) {
                        // 横向拖拽 > 纵向拖拽，表示开始进行滑动处理
                        fragment.swiping = true;
                        // The start is reset here so the card does not jump by the distance moved
                        // before the swipe began.
                        fragment.startX = event.getRawX();
                        fragment.startY = event.getRawY();

                        fragment.topCard = binding;
                        // The second entry of cardViews, when there is one, becomes the card that
                        // grows behind the top card.
                        fragment.nextCard = fragment.cardViews.size() > 1 ? (ProfileCardBinding) fragment.cardViews.get(1) : null;
                        // the card's scroll view no longer takes the gesture when the swipe bends
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Updated on every move so the next direction test uses only the newest step.
                fragment.dragState = (int) event.getRawX();
                fragment.swipeState = (int) event.getRawY();

                if (fragment.swiping) {
                    binding.rootLayout.setTranslationX(event.getRawX() - fragment.startX);
                    binding.rootLayout.setTranslationY(event.getRawY() - fragment.startY);
                    // Rotation scales with horizontal travel: 540 px across a 1080 px screen gives
                    // 5 degrees.
                    binding.rootLayout.setRotation((event.getRawX() - fragment.startX) * 10 / DisplayUtils.displayMetrics.widthPixels);
                    // The left hint shows only for leftward drags. Its alpha is the leftward
                    // distance over thresholdLarge, capped at 1: 150 px with a thresholdLarge of
                    // 300 gives 0.5.
                    binding.likeNotTip.setAlpha(event.getRawX() - fragment.startX > 0f ? 0f : Math.min(1f, (fragment.startX - event.getRawX()) / fragment.thresholdLarge));
                    // On rightward drags the two right-side hints split at thresholdMax: dragging
                    // down past it fades likeOnlyTip out and fades likeMessageTip in.
                    binding.likeOnlyTip.setAlpha(event.getRawX() - fragment.startX < 0f || event.getRawY() - fragment.startY > fragment.thresholdMax ? 0f : Math.min(1f, (event.getRawX() - fragment.startX) / fragment.thresholdLarge));
                    binding.likeMessageTip.setAlpha(event.getRawX() - fragment.startX < 0f || event.getRawY() - fragment.startY < fragment.thresholdMax ? 0f : Math.min(1f, (event.getRawX() - fragment.startX) / fragment.thresholdLarge));

                    if (null != fragment.nextCard) {
                        // Growth follows the straight-line drag distance: half of threshold gives
                        // 0.92 + 0.04 = 0.96, and from threshold onward the added part stays at
                        // its cap.
                        float scale = 0.92F + Math.min(0.07999998F, (0.07999998F * (float) Math.hypot(event.getRawX() - fragment.startX, event.getRawY() - fragment.startY) / fragment.threshold));
                        fragment.nextCard.rootLayout.setScaleX(scale);
                        fragment.nextCard.rootLayout.setScaleY(scale);
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Both UP and CANCEL end dragging, so the next DOWN or MOVE starts a fresh
                // gesture.
                fragment.dragging = false;
                if (fragment.swiping) {
                    fragment.swiping = false;

                    // Units of 1000 give pixels per second, clamped to the system's maximum fling
                    // velocity.
                    fragment.velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(fragment.getContext()).getScaledMaximumFlingVelocity());
                    // The card is dismissed either by a fling over 150 px/s that has passed
                    // thresholdSmall, or by any drag past threshold. Only ACTION_UP can dismiss;
                    // ACTION_CANCEL always springs the card back.
                    boolean isDismissed = event.getAction() == MotionEvent.ACTION_UP && ((Math.abs((int) fragment.velocityTracker.getXVelocity()) > 150 && Math.abs(event.getRawX() - fragment.startX) > fragment.thresholdSmall) || Math.abs(event.getRawX() - fragment.startX) > fragment.threshold);
                    // Travel to the right is the like direction; zero or leftward travel is not.
                    boolean isLikeDirection = (event.getRawX() - fragment.startX) > 0f;
                    // A left swipe needs only the daily like limit, while a right swipe also needs
                    // the VIP limit. If a check fails, a swipe that was far enough still springs
                    // back.
                    if (isDismissed && UserFieldUtils.checkLikeLimit(fragment.getActivity()) && (!isLikeDirection || UserFieldUtils.checkLikeVipLimit(fragment.getContext()))) {
                        // likeMore is true when the release point is more than thresholdMax below
                        // where the swipe began.
                        boolean likeMore = (event.getRawY() - fragment.startY) > fragment.thresholdMax; // 向下拖动超过阈值
                        // 消除动画
                        UserFieldUtils.recordDailyLike();
                        // Keeps the exit on the drag's slope: screen width 1080, 100 px down and
                        // 300 px right give 360 px of vertical travel.
                        float w2h = fragment.screenWidth * (event.getRawY() > 0 ? event.getRawY() - fragment.startY : event.getRawY() - fragment.startY) / (event.getRawX() - fragment.startX);
                        ObjectAnimator[] objectAnimators = {
                                ObjectAnimator.ofFloat(binding.rootLayout, "translationX", isLikeDirection ? fragment.screenWidth : -fragment.screenWidth),
                                ObjectAnimator.ofFloat(binding.rootLayout, "translationY", event.getRawY() - fragment.startY > 0 ? Math.abs(w2h) : -Math.abs(w2h)),
                                ObjectAnimator.ofFloat(binding.rootLayout, "rotation", isLikeDirection ? 10 : -10),
                        };
                        // Only the translationX animator gets the end listener, so the end
                        // handling runs once and not three times.
                        objectAnimators[0].addListener(new CardAnimEndListener(fragment, v, isLikeDirection, likeMore));
                        for (ObjectAnimator anim : objectAnimators) {
                            anim.setDuration(200).start();
                        }
                        if (null != fragment.nextCard) {
                            // The next card grows to full size in 100 ms, half the time the top
                            // card takes to leave.
                            ObjectAnimator[] nextCardAnims = {
                                    ObjectAnimator.ofFloat(fragment.nextCard.rootLayout, "scaleX", 1f),
                                    ObjectAnimator.ofFloat(fragment.nextCard.rootLayout, "scaleY", 1f),
                            };
                            for (ObjectAnimator anim : nextCardAnims) {
                                // NextCardClearListener is attached to both scale animators, so it
                                // is notified once for each.
                                anim.addListener(new NextCardClearListener(fragment));
                            }
                            for (ObjectAnimator anim : nextCardAnims) {
                                anim.setDuration(100).start();
                            }
                        }
                    } else {
                        // 复位
                        ObjectAnimator[] objectAnimators = {
                                ObjectAnimator.ofFloat(binding.rootLayout, "translationX", 0f),
                                ObjectAnimator.ofFloat(binding.rootLayout, "translationY", 0f),
                                ObjectAnimator.ofFloat(binding.rootLayout, "rotation", 0f)
                        };
                        for (ObjectAnimator anim : objectAnimators) {
                            anim.addListener(new CardClearListener(binding));
                        }
                        for (ObjectAnimator anim : objectAnimators) {
                            anim.setDuration(200).start();
                        }

                        // Fades whichever hint the drag was showing: left gives likeNotTip, right
                        // and below thresholdMax gives likeMessageTip, and otherwise likeOnlyTip.
                        LinearLayout likeLayout = (event.getRawX() - fragment.startX) < 0f
                                ? binding.likeNotTip : ((event.getRawY() - fragment.startY) > fragment.thresholdMax
                                ? binding.likeMessageTip : binding.likeOnlyTip);
                        ObjectAnimator like = ObjectAnimator.ofFloat(likeLayout, "alpha", 0f);

                        like.addListener(new LayoutClearListener(likeLayout));
                        like.setDuration(200).start();

                        if (null != fragment.nextCard) {
                            // The next card shrinks back to 0.92, the scale it rests at while
                            // behind the top card.
                            ObjectAnimator[] scaleAnims = {
                                    ObjectAnimator.ofFloat(fragment.nextCard.rootLayout, "scaleX", 0.92F),
                                    ObjectAnimator.ofFloat(fragment.nextCard.rootLayout, "scaleY", 0.92F),
                            };
                            for (ObjectAnimator anim : scaleAnims) {
                                anim.addListener(new TopCardClearListener(fragment));
                            }
                            for (ObjectAnimator anim : scaleAnims) {
                                anim.setDuration(200).start();
                            }
                        }
                    }
                }
                // Reset on every UP or CANCEL, whether or not a swipe happened.
                fragment.startY = fragment.startX = 0f;
                break;
        }
        // Returns true only while a swipe is under way. DOWN, moves before a swipe starts, and the
        // release are not consumed by this listener.
        return fragment.swiping;
    }
}
