// Stand-in for the VotingPlugin API: the entry point to its users.
package com.bencodez.votingplugin;

import com.bencodez.votingplugin.user.UserManager;

public final class VotingPluginHooks {
    private static final VotingPluginHooks instance = new VotingPluginHooks();
    private final UserManager userManager = new UserManager();

    public static VotingPluginHooks getInstance() {
        return instance;
    }

    public UserManager getUserManager() {
        return userManager;
    }
}
