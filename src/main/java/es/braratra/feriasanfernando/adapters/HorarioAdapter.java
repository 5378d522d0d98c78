/*
 * Binds a list of HorarioBO entries to rows of eight text fields. getView inflates a row only when
 * no recycled view is offered, caches the eight TextView lookups in a HorarioViewHolder stored as
 * the row's tag, then copies the entry's eight getters into those views on every call.
 */
package es.braratra.feriasanfernando.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.HorarioBO;

import java.util.List;

/**
 * Adaptador de horarios.
 */
public class HorarioAdapter extends BaseAdapter {

    /*
        la lista de items que manejaremos.
     */
    private List<HorarioBO> horarios;
    /*
        el currente layout.
     */
    private int layoutId;
    /*
        la actividad donde leeremos datos.
     */
    private Activity activity;

    /**
     * Constructor.
     *
     * @param context   el contexto.
     * @param aLayout   el layout a dibujar.
     * @param someItems los items a representar.
     */
    public HorarioAdapter(final Activity context, final int aLayout, final List<HorarioBO> someItems) {
        super();
        this.horarios = someItems;
        this.activity = context;
        // Rows are always inflated from row_horarios; the eight ids looked up in getView must
        // exist in it, or the setText calls fail on null views.
        this.layoutId = R.layout.row_horarios;
    }

    public final int getCount() {
        // One row per entry; the list must be non-null, and an empty one shows nothing.
        return this.horarios.size();
    }

    public final Object getItem(final int position) {
        // Returns the position as a boxed Integer, not the HorarioBO at it.
        return position;
    }

    public final long getItemId(final int position) {
        return position;
    }

    /**
     * Obtenemos la vista de actual.
     *
     * @param position    la posicion.
     * @param convertView la vista actual.
     * @param parent      el padre.
     * @return una vista.
     */
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View row = convertView;
        HorarioViewHolder holder = null;

        // Nothing to recycle: inflate with a null root and cache the lookups so reused rows skip
        // findViewById.
        if (row == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(this.layoutId, null, false);
            holder = new HorarioViewHolder();
            //inicializamos campos.
            holder.juevPrimDirUno = (TextView) row.findViewById(R.id.tv_j_ps_1);
            holder.juevPrimDirDos = (TextView) row.findViewById(R.id.tv_j_ps_2);
            holder.ultimaPrimDirUno = (TextView) row.findViewById(R.id.tv_j_us_1);
            holder.ultimaPrimDirDos = (TextView) row.findViewById(R.id.tv_j_us_2);
            holder.juevSecDirUno = (TextView) row.findViewById(R.id.tv_t_ps_1);
            holder.juevSecDirDos = (TextView) row.findViewById(R.id.tv_t_ps_2);
            holder.ultimaSecDirUno = (TextView) row.findViewById(R.id.tv_t_us_1);
            holder.ultimaSecDirDos = (TextView) row.findViewById(R.id.tv_t_us_2);
            row.setTag(holder);
        } else {
            // A recycled row must carry a HorarioViewHolder tag, as every row built here does.
            holder = (HorarioViewHolder) row.getTag();
        }
        //rellenamos campos a mostrar.
        HorarioBO horario = horarios.get(position);
        // All eight fields are rewritten each time, since a recycled row still shows the previous
        // entry's text.
        holder.juevPrimDirUno.setText(horario.getJuevPrimDirUno());
        holder.juevPrimDirDos.setText(horario.getJuevPrimDirDos());
        holder.ultimaPrimDirUno.setText(horario.getUltimaPrimDirUno());
        holder.ultimaPrimDirDos.setText(horario.getUltimaPrimDirDos());
        holder.juevSecDirUno.setText(horario.getJuevSecDirUno());
        holder.juevSecDirDos.setText(horario.getJuevSecDirDos());
        holder.ultimaSecDirUno.setText(horario.getUltimaSecDirUno());
        holder.ultimaSecDirDos.setText(horario.getUltimaSecDirDos());


        return row;
    }
}
