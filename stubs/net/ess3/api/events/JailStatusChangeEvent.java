// Stand-in for the EssentialsX API: a user's jail state changing to value.
package net.ess3.api.events;

import com.earth2me.essentials.User;

public class JailStatusChangeEvent extends StatusChangeEvent {
    public JailStatusChangeEvent(User affected, User controller, boolean value) {
        super(affected, controller, value);
    }
}
