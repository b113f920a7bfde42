/*
 * Runs a profile screen that first fills the avatar, name and phone from fragment arguments, then
 * follows the view model's repository streams and session user to keep them current. An image
 * returned by an activity result is cut to a centred square and compressed off the main thread
 * through AvatarCompressor. The compressed image is shown as a circle and stored in the repository
 * as a base64 PNG data URI, with the changed flag set. The name watcher is attached only while the
 * name field has focus.
 */
package ru.telvolin.twomem.features.more.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import ru.telvolin.twomem.common.extensions.applySchedulers
import ru.telvolin.twomem.common.extensions.gone
import extensions.subscribeSafely
import ru.telvolin.twomem.common.extensions.visible

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Random
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.fragment_profile.*

import profile.AvatarCompressor
import profile.ProfileViewModel

import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.common.presentation.flow.hideKeyboard
import ru.telvolin.twomem.common.presentation.flow.observe
import ru.telvolin.twomem.common.presentation.flow.useDefaultSoftInputMode
import ru.telvolin.twomem.common.presentation.flow.viewModel

class ProfileFragment :
    ScreenFragment<ProfileViewModel>(ProfileViewModel::class.java, R.layout.fragment_profile) {

    /**
     * Filters the name as it is typed and pushes the trimmed result to the view model; an empty
     * field is reported as null.
     */
    private inner class NameTextWatcher : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val temp = "$s"
            if (temp.isEmpty()) {
                viewModel().onNameChanged(null)
            } else {
                val trimSpaces: String = temp.trim()
                // Cyrillic and Latin letters, digits and spaces only
                val pattern = Pattern.compile("[\u0410-\u042f\u0430-\u044fa-zA-Z0-9 ]*")
                // The pattern tests the trimmed text, so leading and trailing spaces alone never
                // cause a rejection.
                if (pattern.matcher(trimSpaces).matches()) {
                    viewModel().onNameChanged("$s".trim())
                    // A trailing space is removed by rewriting the field. That setText re-enters
                    // onTextChanged, which then sees no trailing space and stops. Example: "Ann "
                    // becomes "Ann". Text made only of spaces clears the field and reports null.
                    if (s?.last() == ' ') {
                        if ("$s".trim().isEmpty()) {
                            name.setText(null)
                            viewModel().onNameChanged(null)
                        } else {
                            name.setText(
                                "$s".trim()
                            )
                        }
                    }
                } else {
                    // On a rejected character, the last character of the trimmed text is dropped
                    // and the shortened text is reported. Example: "Ann!" becomes "Ann". The
                    // rewrite re-enters this watcher with the shorter text.
                    name.setText(
                        "$s".trim().substring(0, "$s".trim().length - 1)
                    )
                    viewModel().onNameChanged("$s".trim().substring(0, "$s".trim().length - 1))
                }
            }
        }
    }

    private val nameWatcher = NameTextWatcher()

    /**
     * Hides the keyboard and returns true for every back press.
     */
    override fun onBackPressed(): Boolean {
        hideKeyboard(view?.applicationWindowToken)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 222 the picture comes as a Bitmap in the extras under "data"; any other
        // value under that key is ignored.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK && data != null) {
            val extras = data.extras
            if (extras != null) {
                val avatarImage = extras["data"]
                if (avatarImage is Bitmap) {
                    processAvatarBitmap(avatarImage)
                }
            }
        }
        // For request code 333 the result carries a content Uri. It is decoded with MediaStore
        // below API 28 and with ImageDecoder from API 28 on. An IOException from either path is
        // shown as the cant_get_image error.
        if (requestCode == 333 && resultCode == Activity.RESULT_OK && data != null) {
            val imageFromGallery: Uri? = data.data
            if (imageFromGallery != null) try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    val bitmap: Bitmap? = MediaStore.Images.Media.getBitmap(
                        requireActivity().contentResolver,
                        imageFromGallery
                    )

                    bitmap?.let { processAvatarBitmap(bitmap) }

                } else {
                    imageFromGallery.let {
                        val source = ImageDecoder.createSource(
                            requireActivity().contentResolver,
                            it
                        )
                        val bitmap = ImageDecoder.decodeBitmap(source)
                        processAvatarBitmap(bitmap)
                    }
                }
            } catch (e: IOException) {
                viewModel().showError(getString(R.string.cant_get_image))
            }
        }
    }

    /**
     * Shows the session user's name, if there is one, and locks the field against editing and
     * focus. The watcher is removed first, so this setText is neither filtered nor reported. Runs
     * on every profile emission and once from onViewCreated.
     */
    fun bindNameField() {
        name.removeTextChangedListener(nameWatcher)
        viewModel().repository.session.user?.name?.let { userName ->
            name.setText(userName)
        }
        name.isEnabled = false
        name.isFocusable = false
        nameContainer.isFocusable = false
    }

    /**
     * Hides the edit-state view and reloads the session user's avatar URL; with no user or avatar,
     * the current image stays.
     */
    fun bindAvatarState() {
        avatar_edit_state.gone()
        viewModel().repository.session.user?.avatar?.let { image ->
            loadAvatarUrl(image)
        }
    }

    fun processAvatarBitmap(bitmap: Bitmap) {
        val context = requireContext()

        // Runs on the main thread with the compressed bitmap. It shows the bitmap circle-cropped,
        // re-encodes it as quality-100 PNG base64 without line wrapping, stores the data URI in
        // the repository and marks the repository changed.
        val resCallback = { image: Bitmap ->
            Glide.with(this)
                .asBitmap()
                .load(image)
                .error(R.drawable.ic_avatar_empty)
                .placeholder(R.drawable.ic_avatar_empty)
                .transform(CircleCrop())
                .into(avatar)

            val stream = ByteArrayOutputStream()
            val format = Bitmap.CompressFormat.PNG
            image.compress(format, 100, stream)
            val byteArray = stream.toByteArray()
            val encodedImage = Base64.encodeToString(byteArray, Base64.NO_WRAP)
            val image = if (encodedImage.contains("\n")) {
                "data:image/png;base64," + encodedImage.replace("\n", "")
            } else {
                "data:image/png;base64,$encodedImage"
            }
            viewModel().repository.avatar = image
            viewModel().repository.setChanged(true)
        }

        // Any error from the compression stream shows the same cant_get_image message.
        val errCallback = { _: Throwable ->
            viewModel().showError(getString(R.string.cant_get_image))
        }

        // Centre square crop of the source image
        val cropped: Bitmap = if (bitmap.width >= bitmap.height) {
            // For landscape or square input, the crop takes the full height and centres it
            // horizontally. Example: 400x300 gives x = 200 - 150 = 50 and a 300x300 crop.
            Bitmap.createBitmap(
                bitmap,
                bitmap.width / 2 - bitmap.height / 2,
                0,
                bitmap.height,
                bitmap.height
            )

        } else {
            // For portrait input, the crop takes the full width and centres it vertically.
            // Example: 300x400 gives y = 200 - 150 = 50 and a 300x300 crop.
            Bitmap.createBitmap(
                bitmap,
                0,
                bitmap.height / 2 - bitmap.width / 2,
                bitmap.width,
                bitmap.width
            )
        }

        // Compress the crop to a 120x120 JPEG of quality 80 in the background
        val outputFormat = Bitmap.CompressFormat.JPEG
        // The compressor is set up through its fields. The destination and size limits below must
        // be set before the subscription at the end.
        val strategy = AvatarCompressor()
        strategy.bitmap = cropped
        strategy.format = outputFormat
        strategy.quality = 80

        // Resolves a compressor folder inside the app's external cache. If external storage is not
        // mounted, there is no external cache, or the folder cannot be made, an
        // IllegalStateException is thrown on the calling thread before any compression starts.
        val absolutePath: String? = if (TextUtils.isEmpty(null)) {
            val cacheDir: File? = if ("mounted" == Environment.getExternalStorageState()) {
                val externalCacheDir = context.externalCacheDir
                if (externalCacheDir != null) {
                    val dir = File(externalCacheDir, "compressor")
                    // mkdirs returns false when the folder already exists, so an existing
                    // directory is still used.
                    if (!dir.mkdirs() && (!dir.exists() || !dir.isDirectory)) null else dir
                } else {
                    Log.isLoggable("CFileUtils", Log.ERROR)
                    null
                }
            } else {
                null
            }
            if (cacheDir == null) {
                throw IllegalStateException("Cache directory is null, check your storage permission and try again.")
            }
            cacheDir.absolutePath
        } else {
            null
        }
        // Maps the output format to the file suffix; with JPEG fixed above, this gives ".jpeg".
        val extension = when (outputFormat) {
            Bitmap.CompressFormat.PNG -> ".png"
            Bitmap.CompressFormat.JPEG -> ".jpeg"
            Bitmap.CompressFormat.WEBP -> ".webp"
            else -> throw NoWhenBranchMatchedException()
        }
        // The file name is the current time in milliseconds plus a random int, summed as a Long.
        // Example: 1000 + 7 gives "1007.jpeg".
        val fileName = (System.currentTimeMillis() + Random().nextInt()).toString() + extension
        val outPath = "$absolutePath${File.separator}$fileName"
        File(outPath)

        strategy.destination = File(outPath)
        strategy.maxWidth = 120.0f
        strategy.maxHeight = 120.0f


        // Flowable.defer asks the compressor for its publisher only on subscription, so that call
        // and the compression both run on the io scheduler. Each bitmap reaches resCallback, and
        // each error reaches errCallback, on the main thread.
        Flowable.defer(strategy)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resCallback(it) }, { errCallback(it) })
    }

    /**
     * Loads a remote avatar into the circular view, showing ic_avatar_empty while it loads and if
     * it fails.
     */
    fun loadAvatarUrl(url: String) {
        Glide.with(this)
            .load(url)
            .error(R.drawable.ic_avatar_empty)
            .placeholder(R.drawable.ic_avatar_empty)
            .transform(CircleCrop())
            .into(avatar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            // Pan mode is set and the default-mode flag cleared before super.onViewCreated runs.
            it.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            useDefaultSoftInputMode = false
        }
        super.onViewCreated(view, savedInstanceState)

        // Arguments supply the first values shown; the observers below replace them as the
        // repository emits.
        arguments?.let { args ->

            Glide.with(this)
                .load(args.getString("avatar"))
                .error(R.drawable.ic_avatar_empty)
                .placeholder(R.drawable.ic_avatar_empty)
                .transform(CircleCrop())
                .into(avatar)

            name.setText(args.getString("name"))

            phone.setText(args.getString("phone"))

        }

        // Whether the premium offer is available is checked once, when the view is created.
        if (viewModel().premiumOffer.isAvailable()) {
            premiumBanner.visible()
        } else {
            premiumBanner.gone()
        }

        observe(viewModel().repository.profile.asObservable().applySchedulers()) {
            bindNameField()
        }

        // Logout stays disabled while the view model reports loading.
        observe(viewModel().loading.applySchedulers()) { isLoading: Boolean ->
            logout.isEnabled = !isLoading
        }

        observe(viewModel().messages.applySchedulers()) { message: String ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        observe(viewModel().repository.avatarUrl.applySchedulers()) { url: String ->
            loadAvatarUrl(url)
        }

        val vm = viewModel()
        // Errors on the avatar change stream are passed to showError as a message; each change
        // runs bindAvatarState again.
        observe(vm.repository.avatarChanges.asObservable().applySchedulers()
            .doOnError { vm.showError(it.message.orEmpty()) }) { bindAvatarState() }

        // These direct calls bind the current session state without waiting for a first emission.
        bindNameField()

        bindAvatarState()

        logout.setOnClickListener { viewModel().logout() }

        // Ties the name watcher to focus: it is added when the field gains focus and removed when
        // it loses it.
        name.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                name.addTextChangedListener(nameWatcher)
            } else {
                name.removeTextChangedListener(nameWatcher)
            }
        }
    }

}
