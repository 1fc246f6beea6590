// Stand-in for the AuraSkills plug-in: it implements the real AuraSkills API (served from Maven) and
// registers it through AuraSkillsProvider, whose register is package-private, hence this package.
// Only getUser works; nobody calls the rest.
package dev.aurelium.auraskills.api;

import dev.aurelium.auraskills.api.config.MainConfig;
import dev.aurelium.auraskills.api.loot.LootManager;
import dev.aurelium.auraskills.api.message.MessageManager;
import dev.aurelium.auraskills.api.registry.GlobalRegistry;
import dev.aurelium.auraskills.api.registry.Handlers;
import dev.aurelium.auraskills.api.registry.NamespacedRegistry;
import dev.aurelium.auraskills.api.skill.XpRequirements;
import dev.aurelium.auraskills.api.source.SourceManager;
import dev.aurelium.auraskills.api.user.SkillsUser;
import dev.aurelium.auraskills.api.user.UserManager;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.java.JavaPlugin;

public class AuraSkillsPlugin extends JavaPlugin implements AuraSkillsApi {
    private final Map<UUID, AuraSkillsUser> users = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        AuraSkillsProvider.register(this);
    }

    @Override
    public AuraSkillsUser getUser(UUID uuid) {
        return users.computeIfAbsent(uuid, AuraSkillsUser::new);
    }

    /**
     * The real AuraSkills API returns its working manager, registry or config from each of these
     * calls instead of throwing.
     */
    @Override public UserManager getUserManager() { throw new UnsupportedOperationException(); }
    @Override public MessageManager getMessageManager() { throw new UnsupportedOperationException(); }
    @Override public XpRequirements getXpRequirements() { throw new UnsupportedOperationException(); }
    @Override public GlobalRegistry getGlobalRegistry() { throw new UnsupportedOperationException(); }
    @Override public NamespacedRegistry useRegistry(String namespace, File folder) { throw new UnsupportedOperationException(); }
    @Override public NamespacedRegistry getNamespacedRegistry(String namespace) { throw new UnsupportedOperationException(); }
    @Override public Handlers getHandlers() { throw new UnsupportedOperationException(); }
    @Override public MainConfig getMainConfig() { throw new UnsupportedOperationException(); }
    @Override public SourceManager getSourceManager() { throw new UnsupportedOperationException(); }
    @Override public LootManager getLootManager() { throw new UnsupportedOperationException(); }
}
