// Stand-in for the VotingPlugin API: a player's vote points.
package com.bencodez.votingplugin.user;

public class VotingPluginUser {
    private int points;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
