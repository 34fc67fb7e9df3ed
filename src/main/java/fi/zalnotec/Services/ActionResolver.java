/*
 * Declares platform calls for sign-in state, login, score submission, achievement unlocks and
 * showing leaderboard and achievement views.
 */
package fi.zalnotec.Services;

public interface ActionResolver {
    public boolean getSignedInGPGS();
    public void loginGPGS();
    public void submitScoreGPGS(int score);
    public void unlockAchievementGPGS(String achievementId);
    public void getLeaderboardGPGS();
    public void getAchievementsGPGS();
}
