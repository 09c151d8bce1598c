/*
 * Holds the VK and Facebook initializers; start runs VK initialization, then Facebook's.
 */
package com.velnodex;

import com.velnodex.app.FacebookInitializer;
import com.velnodex.app.VkInitializer;

public class ChatStarter {
    VkInitializer vkModule;
    FacebookInitializer fbModule;

    public void start() {
        vkModule.initVk();
        fbModule.init();
    }
}
