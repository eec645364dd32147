/*
 * Posted to the RunnableDispatcher by FriendsManager.fetchFaceBookFriends; when run it posts the
 * caller's completion and clears FriendsManager.loadingFriends so a later fetch can start.
 */
package com.telrilin.dragracingbe.friends;

import com.telrilin.dragracingbe.DragRacingApp;

final class FacebookFriendsCompletion implements Runnable {
    final Runnable completion;

    FacebookFriendsCompletion(Runnable completion) {
        this.completion = completion;
    }

    @Override
    public final void run() {
        System.out.println("FACEBOOK getFaceBookFriends completeAction");
        DragRacingApp.postEvent(completion);
        FriendsManager.loadingFriends = false;
    }
}
