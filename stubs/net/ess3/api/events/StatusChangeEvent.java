// Stand-in for the EssentialsX API: a change of one of a user's states, which listeners may cancel.
package net.ess3.api.events;

import com.earth2me.essentials.User;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public abstract class StatusChangeEvent extends Event implements Cancellable {
    private final User affected;
    private final boolean value;
    private boolean cancelled;

    protected StatusChangeEvent(User affected, User controller, boolean value) {
        this.affected = affected;
        this.value = value;
    }

    public User getAffected() { return affected; }
    public boolean getValue() { return value; }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}
