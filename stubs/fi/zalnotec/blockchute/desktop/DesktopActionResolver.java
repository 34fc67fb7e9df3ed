/*
 * Stand-in for the Google Play Games sign-in, leaderboard and achievement service, which the
 * desktop has not got. It keeps the sign-in state, the best score and the unlocked achievements
 * in memory and logs what the real service would show.
 */
package fi.zalnotec.blockchute.desktop;

import com.badlogic.gdx.Gdx;

import fi.zalnotec.Services.ActionResolver;

import java.util.ArrayList;
import java.util.List;

public class DesktopActionResolver implements ActionResolver {

    private boolean signedIn = false;
    private int bestScore = 0;
    private List<String> achievements = new ArrayList<String>();

    @Override
    public boolean getSignedInGPGS() {
        return signedIn;
    }

    @Override
    public void loginGPGS() {
        signedIn = true;
        Gdx.app.log("ActionResolver", "signed in");
    }

    @Override
    public void submitScoreGPGS(int score) {
        bestScore = Math.max(bestScore, score);
    }

    @Override
    public void unlockAchievementGPGS(String achievementId) {
        if (!achievements.contains(achievementId)) {
            achievements.add(achievementId);
        }
    }

    @Override
    public void getLeaderboardGPGS() {
        Gdx.app.log("ActionResolver", "leaderboard: best score " + bestScore);
    }

    @Override
    public void getAchievementsGPGS() {
        Gdx.app.log("ActionResolver", "achievements: " + achievements);
    }
}
