// Stand-in for the EssentialsX API: a user's mute state changing to value.
package net.ess3.api.events;

import com.earth2me.essentials.User;

public class MuteStatusChangeEvent extends StatusChangeEvent {
    public MuteStatusChangeEvent(User affected, User controller, boolean value) {
        super(affected, controller, value);
    }
}
