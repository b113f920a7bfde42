package onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.ViewUtils
import ru.telvolin.twomem.R

/**
 * Страницы онбоардинга историй
 */
class OnboardingAdapter(private val stories: List<OnboardingStory>) :
    RecyclerView.Adapter<OnboardingAdapter.StoryHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryHolder {
        // The close and action buttons of the shared layout are hidden once per holder, so these
        // stories show only the image and the text.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.story_auth_content, parent, false)
        ViewUtils.hide(view.findViewById(R.id.close))
        ViewUtils.hide(view.findViewById(R.id.primaryAction))
        ViewUtils.hide(view.findViewById(R.id.secondaryAction))
        return StoryHolder(view)
    }

    override fun onBindViewHolder(holder: StoryHolder, position: Int) {
        // Image and texts are looked up again on every bind. The position must be below
        // stories.size.
        val story = stories[position]
        holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(story.icon)
        holder.itemView.findViewById<TextView>(R.id.title).setText(story.title)
        holder.itemView.findViewById<TextView>(R.id.message).setText(story.message)
    }

    override fun getItemCount(): Int = stories.size

    class StoryHolder(view: View) : RecyclerView.ViewHolder(view)
}
