/*
 * An entity condition that ignores its target and passes once the current moment is past a
 * configured date, read with a configured pattern and time zone. Parse and zone errors are logged
 * and make the check fail.
 */
package com.renravex.mythicfusion.fusionplugins.vanilla.conditions;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;

import org.bukkit.plugin.Plugin;

public class ExpirationDateCondition implements IEntityCondition {
    
    private final Plugin mythicFusion;
    private final String date;
    private final String format;
    private final String zoneId;

    public ExpirationDateCondition(MythicLineConfig config, Plugin mythicFusion) {
        this.mythicFusion = mythicFusion;
        // Defaults are 12-31-2000 23:00:00 in MM-dd-yyyy HH:mm:ss, America/New_York time, so a
        // line with no options is already expired.
        this.date = config.getString(new String[]{"date","d" }, "12-31-2000 23:00:00");
        this.format = config.getString(new String[]{ "format", "t", "f" }, "MM-dd-yyyy HH:mm:ss");
        this.zoneId = config.getString(new String[]{ "zoneId", "z" } , "America/New_York");
    }

    @Override
    public boolean check(AbstractEntity target) {
        try {
            return isExpired(date, format, zoneId);
        } catch(ParseException | DateTimeException e) {
            mythicFusion.getLogger().info(e.toString());
            return false;
        }
    }

    private boolean isExpired(String dateString, String format, String zone) throws ParseException {
        // A formatter is built and the date reparsed on every check.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // Interpret the configured date in the configured zone
        dateFormat.setTimeZone(TimeZone.getTimeZone(zone));

        Date expireDate = dateFormat.parse(dateString);

        // An unknown zone id throws DateTimeException here, which check catches;
        // TimeZone.getTimeZone above falls back to GMT instead of throwing.
        ZoneId zoneId = ZoneId.of(zone);
        ZonedDateTime zonedDateTime = ZonedDateTime.now(zoneId);
        
        long milli = zonedDateTime.toInstant().toEpochMilli();

        // The comparison is strictly later, so at exactly the expiry millisecond the condition is
        // still false.
        return milli > expireDate.getTime();
    }
    
}
