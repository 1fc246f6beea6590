// Stand-in for the EssentialsX API: a user's fly state changing to value.
package net.ess3.api.events;

import com.earth2me.essentials.User;

public class FlyStatusChangeEvent extends StatusChangeEvent {
    public FlyStatusChangeEvent(User affected, User controller, boolean value) {
        super(affected, controller, value);
    }
}
