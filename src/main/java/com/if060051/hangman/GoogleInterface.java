/*
 * Declares the operations a platform layer must supply for sign-in, score submission, score
 * retrieval and achievements.
 */
package com.if060051.hangman;

public interface GoogleInterface {
		public void getScoresData();
		public void getScores();
        public void Login();
        public void LogOut();
        public boolean getSignedIn();
        public void submitScore(long points);
        public void submitAchievement();
}
