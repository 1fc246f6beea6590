/*
 * Deals damage scaled from the casting player's AuraSkills stat level, and MythicMobs' damaging
 * mechanic applies the hit. The constructor reads the stat, a multiplier and lower and upper
 * bounds. castAtEntity turns the stat level into a bounded amount, rejects dead or
 * already-damaging cases, scales by skill power if configured and passes the result to doDamage.
 */
package com.renravex.mythicfusion.fusionplugins.auraskills.mechanics;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.stat.Stats;
import dev.aurelium.auraskills.api.user.SkillsUser;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ITargetedEntitySkill;
import io.lumine.mythic.api.skills.SkillCaster;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.SkillResult;
import io.lumine.mythic.core.skills.SkillExecutor;
import io.lumine.mythic.core.skills.damage.DamagingMechanic;

import java.io.File;

import org.bukkit.entity.Player;

public class AuraDamageMechanic extends DamagingMechanic implements ITargetedEntitySkill {
	
	/**
	 * Field initializers run after the super constructor, so the inherited config is already set
	 * here.
	 */
	private final Stats stat = Stats.valueOf(config.getString(new String[]{"stat", "s"}, "STRENGTH"));
	
	private final double limit;
	private final double percentage;
	
	private final double minAmount;
	
	public AuraDamageMechanic(SkillExecutor manager, File file, String line, MythicLineConfig mlc) {
		super(manager, file, line, mlc);
		this.limit = mlc.getDouble(new String[] { "limit", "maxAmount", "l" }, 100);
		this.minAmount = mlc.getDouble(new String[] { "min", "minAmount", "m" }, 0.1);
		this.percentage = mlc.getDouble(new String[] { "percentage", "p" }, 1);
	}

	@Override
	public SkillResult castAtEntity(SkillMetadata data, AbstractEntity target) {
		double amount = 0;
		SkillCaster caster = data.getCaster();
		
		if (caster.getEntity().getBukkitEntity() instanceof Player player) {
			AuraSkillsApi auraSkills = AuraSkillsApi.get();
	        SkillsUser user = auraSkills.getUser(player.getUniqueId());
	        double statLevel = user.getStatLevel(stat);
	        
	        // Example: a stat level of 40 with percentage 1.5 gives 60, which stays inside the
	        // default bounds of 0.1 and 100. With power 2 and power affecting damage, the hit
	        // becomes 120.
	        amount = statLevel * percentage;
	        
	        if (amount > limit) {
	        	amount = limit;
	        }
	        
	        // The minimum is applied after the limit, so it wins if it is set above the limit. A
	        // stat level of 0 still deals 0.1 by default.
	        if(amount < minAmount) {
	        	amount = minAmount;
	        }
		 
			if (target.isDead()) {
			    return SkillResult.INVALID_TARGET;
			} 
			if (data.getCaster().isUsingDamageSkill()) {
			    return SkillResult.INVALID_TARGET;
			} 
			if (target.isLiving() && target.getHealth() <= 0.0D) {
			    return SkillResult.INVALID_TARGET;
			} 
		 
			double damage;			
			if (this.powerAffectsDamage) {
			    damage = amount * data.getPower();
			} else {
			    damage = amount;
			} 
			
			this.doDamage(data, target, damage);
			return SkillResult.SUCCESS;
		}
		
		
		// Only player casters are handled; a mob caster gets INVALID_TARGET even when the target
		// is valid.
		return SkillResult.INVALID_TARGET;
	}
}
