package com.renravex.mythicfusion.modules.vanilla.conditions;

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

/**
 * Passes once the current instant is after the configured date. The target is ignored, so every
 * entity gets the same result at a given moment.
 */
public class ExpirationDateCondition implements IEntityCondition {
    private final Plugin mythicFusion;
    private final String date;
    private final String format;
    private final String zoneId;

    public ExpirationDateCondition(MythicLineConfig mlc, Plugin mythicFusion) {
        this.mythicFusion = mythicFusion;
        this.date = mlc.getString(new String[]{"date","d"}, "12-31-2000 23:00:00");
        this.format = mlc.getString(new String[]{"format", "t"}, "MM-dd-yyyy HH:mm:ss");
        this.zoneId = mlc.getString(new String[]{"zoneId", "z"}, "America/New_York");

    }
    /**
     * An unparseable date or an unknown zone is logged and counts as not expired.
     */
    public boolean check(AbstractEntity target) {
        try {
            return isExpired(this.date, this.format, this.zoneId);
        } catch (ParseException | DateTimeException e) {
            this.mythicFusion.getLogger().info(e.toString());
            return false;
        }
    }

    // Método para verificar si la propiedad ha expirado
    private boolean isExpired(String dateString, String format, String zone) throws ParseException {

        // Formato de la fecha en la cadena de fecha límite, por ejemplo, "MM-dd-yyyy HH:mm:ss"
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);

        // Obtener la zona horaria configurada
        ZoneId zonaHoraria = ZoneId.of(zone); // Aquí puedes establecer la zona horaria deseada

        // Interpretar la fecha límite en la zona horaria configurada
        dateFormat.setTimeZone(TimeZone.getTimeZone(zonaHoraria));

        // Parsear la cadena de fecha límite en un objeto Date
        Date expireDate = dateFormat.parse(dateString);

        // The zone only affects how the date string is read. The current instant is the same in
        // any zone.
        ZonedDateTime tiempoActual = ZonedDateTime.now(zonaHoraria);

        // Obtener la marca de tiempo actual en milisegundos desde el epoch (1 de enero de 1970)
        long marcaDeTiempoMillis = tiempoActual.toInstant().toEpochMilli();

        // Strictly greater, so the exact expiry millisecond still counts as not expired.
        return marcaDeTiempoMillis > expireDate.getTime();
    }
}
