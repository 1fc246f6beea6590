// Stand-in for the Bukkit server API: a task the server runs as it ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private long nextTick;
    private long period;
    private boolean cancelled;

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        this.period = Math.max(1, period);
        this.nextTick = plugin.getServer().getCurrentTick() + delay;
        plugin.getServer().schedule(this);
        return this::cancel;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Runs the task when it is due at this tick; false once cancelled. */
    public boolean tick(long currentTick) {
        if (!cancelled && currentTick >= nextTick) {
            nextTick = currentTick + period;
            run();
        }
        return !cancelled;
    }
}
