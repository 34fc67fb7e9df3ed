/*
 * Opens the game in a 60 fps desktop window through the LWJGL3 backend, handing it the desktop's
 * own ActionResolver.
 */
package fi.zalnotec.blockchute.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import fi.zalnotec.blockchute.BlockChute;

public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("BlockChute");
        // The 136x204 view at twice its size.
        config.setWindowedMode(272, 408);
        config.setForegroundFPS(60);
        // The LWJGL3 application's constructor runs the game loop until the window closes.
        new Lwjgl3Application(new BlockChute(new DesktopActionResolver()), config);
    }
}
